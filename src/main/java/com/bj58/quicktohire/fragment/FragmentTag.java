/*
 * Empty marker interface that declares no methods and no constants.
 */
package com.bj58.quicktohire.fragment;

public interface FragmentTag {
}
