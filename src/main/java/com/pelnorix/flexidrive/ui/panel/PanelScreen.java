package com.pelnorix.flexidrive.ui.panel;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.ui.navigation.Screen;

/**
 * {@link Screen} для панельки, которая заполняется фрагментом.
 *
 * Экземпляры этого класса является parcelable и обычно содержат какие-либо данные, нужные для
 * инициализации объекта {@link Fragment}, который содержит весь UI и логику этого экрана.
 */
public abstract class PanelScreen implements Screen, Parcelable {

    /**
     * This is created lazily by getFragment() and reused on every later call.
     */
    private Fragment fragment;

    /** Ключ названия экрана в {@link Fragment#getArguments()}. */
    public static final String BF_NAME  = "PanelScreen.name";

    /** Это значение специального ID ресурса с заголовком, который говорит: у этой панели нет заголовка. */
    public static final int NO_TITLE_RES = 0;

    /**
     * То имя, которое следует использовать для добавления фрагмента в {@link FragmentManager} с панелью.
     * Оно должно быть уникальным, так как используется для каждой панели в том числе и для поиска
     * нужного экрана при возврате.
     */
    public abstract String getName();

    /**
     * Ресурс названия для панели. По умолчанию возвращает {@link #NO_TITLE_RES}.
     */
    public int getTitleRes(){
        // A value of zero tells the title setter to fall back to getTitle().
        return NO_TITLE_RES;
    }

    /**
     * Возвращает заголовок панели, если {@link #getTitleRes()} вернул {@link #NO_TITLE_RES}.
     *
     * По умолчанию возвращает пустую строку.
     */
    public String getTitle(){
        return "";
    }

    /** Объект {@link Fragment} для данного экрана. Всегда один и тот же. */
    public Fragment getFragment(){

        // Later calls return the cached fragment, so createFragment() and onAddArguments run only
        // once.
        if(fragment != null){
            return fragment;
        }

        fragment = createFragment();
        // A null result is rejected here, so the callers never have to check for null.
        if(fragment == null){
            throw new IllegalStateException("createFragment() returns null");
        }

        // Добавляем аргументы
        Bundle args = fragment.getArguments();
        // Any existing arguments are kept and extended. When the fragment has none, a new Bundle
        // is created first.
        if(args != null){
            Log.d("TAG", "args = fragment.getArguments()");
            onAddArguments(args);
            fragment.setArguments(args);

        }else{
            Log.d("TAG", "args = new Bundle()");
            args = new Bundle();
            onAddArguments(args);
            fragment.setArguments(args);
        }

        return fragment;
    }

    /** Объект {@link Fragment} для данного экрана. Вызывается только один раз. */
    protected abstract Fragment createFragment();

    /**
     * Добавляет аргументы в объект {@link Bundle}, который затем передаётся фрагменту
     * через {@link Fragment#setArguments(Bundle)}.
     */
    protected void onAddArguments(Bundle args){
        // The name is stored under BF_NAME so that the fragment can read which screen it belongs
        // to.
        args.putString(BF_NAME, getName());
    }
}
