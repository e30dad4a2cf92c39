/*
 * Declares an empty class with no fields or methods.
 */
package com.belbevo.demotransport.adapters;

public class BaseAdapter {
}
