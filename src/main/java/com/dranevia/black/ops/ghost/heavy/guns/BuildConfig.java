package com.dranevia.black.ops.ghost.heavy.guns;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
