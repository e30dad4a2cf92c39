/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.belbevo.demotransport.domains;

public class StudentStatus {
}
