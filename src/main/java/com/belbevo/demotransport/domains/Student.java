/*
 * Marks User as Serializable under the type Student, adding no members.
 */
package com.belbevo.demotransport.domains;

import com.belbevo.demotransport.domains.tables.User;

import java.io.Serializable;

public class Student extends User implements Serializable{
}
