package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

/** Stand-in for the EJS runtime's locale item: "_default_", the model's own language, or a language code. */
public class LocaleItem {
  private final String name;

  private LocaleItem(String name) { this.name = name; }

  /** Null for a name that is neither "_default_" nor starts with a known language code. */
  public static LocaleItem getLocaleItem(String name) {
    if (!"_default_".equals(name) && !Arrays.asList(Locale.getISOLanguages()).contains(name.split("_")[0])) return null;
    return new LocaleItem(name);
  }

  public boolean isDefaultItem() { return "_default_".equals(name); }

  @Override
  public boolean equals(Object other) { return other instanceof LocaleItem && name.equals(((LocaleItem) other).name); }

  @Override
  public int hashCode() { return name.hashCode(); }
}
