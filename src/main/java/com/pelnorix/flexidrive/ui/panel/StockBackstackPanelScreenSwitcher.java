/*
 * Shows panel screens as fragments in the owner's container and pairs each back-stack entry with a
 * push onto the owner's PanelsContainer, so the top of that stack describes the visible panel.
 * open adds a fragment over the current ones, replace empties both stacks first, and goBack
 * removes one level and restores the title of the new top. With no HasPanel attached, open and
 * replace do nothing and goBack returns false.
 */
package com.pelnorix.flexidrive.ui.panel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnorix.flexidrive.base.ActivityConnector;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashFragment;

/**
 * Реализует добавление экрана в свободный конец стека, замену всего стека другим экраном и возврат
 * на предыдущий экран. Связана с владельцем {@link HasPanel} через {@link #attach(HasPanel)}.
 */
public class StockBackstackPanelScreenSwitcher extends ActivityConnector<HasPanel> implements PanelScreenSwitcher{

    @Override public void open(PanelScreen screen) {
        switchScreen(screen, false);
    }

    @Override public boolean goBack() {
        HasPanel activity = getAttachedObject();
        if(activity == null){
            return false;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // With one entry or none, back is not handled here and false is returned.
        if(fragmentManager.getBackStackEntryCount() > 1){
            fragmentManager.popBackStack();
            // The container is popped together with the back stack, so peek returns the panel that
            // is now shown.
            activity.getPanelsContainer().pop();

            final PanelScreen top = activity.getPanelsContainer().peek();
            final int titleRes = top.getTitleRes();

            // A title resource takes priority; the string title is used only when it is
            // NO_TITLE_RES.
            if(titleRes != PanelScreen.NO_TITLE_RES){
                activity.setPanelTitle(titleRes);
            }
            else{
                activity.setPanelTitle(top.getTitle());
            }

            return true;
        }
        else{
            return false;
        }
    }

    @Override public void replace(PanelScreen screen) {
        switchScreen(screen, true);
    }

    private void switchScreen(PanelScreen screen, boolean clear){
        final HasPanel activity = getAttachedObject();

        if(activity == null){
            return;
        }

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The screen name is both the fragment tag and the back-stack entry name, so a found
        // fragment marks a return to a screen already shown.
        final Fragment fragment = fragmentManager.findFragmentByTag(screen.getName());

        //Фрагмент уже был отображен, это возврат.
        if(fragment != null){

            if(fragment instanceof DashFragment) {
                ((DashFragment) fragment).resetView();
            }

            setTitle(screen, activity);

            // On a return, every back-stack entry above the screen's own entry is popped, and the
            // panels container is popped in step. The screen's entry itself stays.
            int index = fragmentManager.getBackStackEntryCount() - 1;
            // Searches down from the top for the entry with the screen's name. Example: entries A,
            // B, C and screen A give index 0, so two container pops follow and popBackStack(A, 0)
            // removes B and C.
            while(index >= 0 && !screen.getName().equals(fragmentManager.getBackStackEntryAt(index).getName())){
                index--;
            }
            // If no entry has that name, nothing is popped and only the title changes.
            if(index >= 0){
                for(int i = fragmentManager.getBackStackEntryCount() - 1; i > index; i--){
                    activity.getPanelsContainer().pop();
                }
                fragmentManager.popBackStack(screen.getName(), 0);
            }

            return;
        }

        int contId = activity.getFragmentContainerId();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (clear) {
            // Emptying the fragment back stack and the container first leaves the new screen as
            // the only entry.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.getPanelsContainer().clear();

            fragmentTransaction.replace(contId, screen.getFragment(), screen.getName());

        }else{
            //Добавляем в контейнер
            int stackSize = fragmentManager.getBackStackEntryCount();
            fragmentTransaction.add(contId, screen.getFragment(), screen.getName());
        }

        // Each new screen gets its own entry under its name, which the return search and goBack's
        // count depend on.
        fragmentTransaction.addToBackStack(screen.getName());

        //Устанавливаем название
        setTitle(screen, activity);

        activity.getPanelsContainer().push(screen);

        fragmentTransaction.commit();
    }

    private void setTitle(PanelScreen screen, HasPanel activity){
        final int titleRes = screen.getTitleRes();

        //Установить надо по разному в зависимости от полученных данных
        if(titleRes != PanelScreen.NO_TITLE_RES){
            activity.setPanelTitle(titleRes);
        }
        else{
            activity.setPanelTitle(screen.getTitle());
        }
    }
}
