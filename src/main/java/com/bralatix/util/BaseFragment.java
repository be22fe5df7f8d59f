/*
 * Empty Fragment base that shared fragment code can extend.
 */
package com.bralatix.util;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
