package com.mivorio.sgsolaxiaomi.mi;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
