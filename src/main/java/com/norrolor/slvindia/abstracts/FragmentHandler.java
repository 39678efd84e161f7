package com.norrolor.slvindia.abstracts;

import androidx.fragment.app.FragmentManager;

/**
 * Holds the fragment manager of the activity created last (BaseActivity.onCreate sets it).
 */
public class FragmentHandler {

  private static FragmentHandler instance;
  private FragmentManager fragmentManager;

  public static FragmentHandler getInstance() {
    if (instance == null) {
      instance = new FragmentHandler();
    }
    return instance;
  }

  public void setFragmentManager(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }
}
