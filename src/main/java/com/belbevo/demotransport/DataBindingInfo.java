/*
 * Empty public class that declares no fields, constructors or methods.
 */
package com.belbevo.demotransport;

public class DataBindingInfo {
}
