/*
 * Marks a class with no fields as a Room entity, so it carries no data.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;

@Entity
public class UploadImageDomain {
}
