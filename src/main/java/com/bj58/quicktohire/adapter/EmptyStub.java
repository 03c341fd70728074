/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.bj58.quicktohire.adapter;

class EmptyStub {}
