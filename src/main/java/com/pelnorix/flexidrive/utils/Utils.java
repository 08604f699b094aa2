/*
 * Stateless static helpers for an Android app: OS and device descriptions read from Build,
 * dp-to-pixel conversion, a random number, null or empty to default replacements, and an RxJava
 * transformer that picks threads. They share no state; getDeviceName relies on capitalize, and
 * safe(String) falls back to Strings.EMPTY.
 */
package com.pelnorix.flexidrive.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class  Utils {
    public static String getDeviceOSVersion() {
        StringBuilder sb = new StringBuilder();
        sb.append("OS: android : ");
        sb.append(Build.VERSION.RELEASE);

        // Reflects over the public constants of Build.VERSION_CODES and appends the name of each
        // one equal to the running SDK level. The fields are static, so the object passed to
        // getInt is ignored, and a failed read leaves -1, which matches no level.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        boolean isDefine = false;
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (NullPointerException e) {}

            if (fieldValue == Build.VERSION.SDK_INT) {
                isDefine = true;
                sb.append(" : ");
                sb.append(fieldName);
                sb.append(" : ");
                sb.append("sdk = ");
                sb.append(fieldValue);
            }
        }

        if (!isDefine) {
            sb.append("UNDEFINE");
        }

        return sb.toString();
    }

    public static String getAppVersion() {
        return "2.2.3.5";
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // If the model already begins with the manufacturer, only the model is used, so "abc" with
        // "abc X1" gives "Abc X1", while "abc" with "X1" gives "Abc X1" by prefixing.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static float dpToPx(float dp, Context context){
        float density = context.getResources().getDisplayMetrics().density;
        // The 0.5 offset stays in the float result, so 10 dp at density 2.0 gives 20.5.
        float px = (dp * density) + 0.5f;
        return px;
    }

    public static int random() {
        int count = 10;
        int step = 10;
        int min = 50;
        // n is one of 50, 60, …, 140. The list holds 1 to n-1, is shuffled, and an index below n-1
        // is drawn, so n = 50 yields a value from 1 to 49.
        int n = new Random().nextInt(count) * step + min;
        ArrayList<Integer> a = new ArrayList<>(n);

        for (int i = 1; i < n; i++){
            a.add(i);
        }
        Collections.shuffle(a);
        int r = new Random().nextInt(n-1);
        return a.get(r);
    }

    public static double safe(Double value) {
        return value == null ? 0 : value;
    }

    public static int safeInt(Number value) {
        // Truncates toward zero, so 2.9 gives 2.
        return value == null ? 0 : value.intValue();
    }

    public static boolean safe(Boolean value) {
        return value == null ? false : value;
    }

    public static String safe(String value) {
        return TextUtils.isEmpty(value) ? Strings.EMPTY : value;
    }

    public static String safe(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Pass to compose(): subscription work runs on the io scheduler and results arrive on the
        // Android main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> List<T> safe(List<T> list) {
        // The fallback is the shared immutable empty list, so callers must not add to it.
        return list == null ? Collections.<T>emptyList() : list;
    }

}
