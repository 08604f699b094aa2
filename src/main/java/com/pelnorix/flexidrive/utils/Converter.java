/*
 * Builds a new ArrayList by passing each element through the nested Map interface (not
 * java.util.Map); null or empty input gives an empty list.
 */
package com.pelnorix.flexidrive.utils;

import java.util.ArrayList;
import java.util.List;

public class Converter {

  public static <T, R> List<T> convertList(List<R> items, Map<R, T> convert) {
    List<T> list = new ArrayList<>();
    if (items != null && !items.isEmpty()) {
      for (R item : items) {
        list.add(convert.convert(item));
      }
    }
    return list;
  }

  public interface Map<I, R> {
    R convert(I item);
  }
}
