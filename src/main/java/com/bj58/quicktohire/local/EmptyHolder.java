/*
 * Declares a package-private class with no members.
 */
package com.bj58.quicktohire.local;

class EmptyHolder {
}
