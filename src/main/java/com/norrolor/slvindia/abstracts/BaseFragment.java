package com.norrolor.slvindia.abstracts;

import androidx.fragment.app.Fragment;

import com.norrolor.slvindia.network.ApiInterface;

/**
 * Base for fragments: API calls go through the host BaseActivity, with its offline check.
 */
public class BaseFragment extends Fragment {

  public void hitApi(WebCallInterface webCall) {
    ((BaseActivity) getActivity()).hitApi(webCall);
  }

  public ApiInterface getWebInterface() {
    return ((BaseActivity) getActivity()).getWebInterface();
  }
}
