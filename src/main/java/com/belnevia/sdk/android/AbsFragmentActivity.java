package com.belnevia.sdk.android;

/**
 * 支持Fragment的页面基类。{@link AbsActivity}本身已是FragmentActivity，这里沿用它的全部行为。
 */
public abstract class AbsFragmentActivity extends AbsActivity {
}
