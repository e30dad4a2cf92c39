/*
 * Lets Room store list fields in a single text column. Each pair of methods turns an ArrayList of
 * one element type into a JSON string with Gson and reads it back. Null passes through unchanged
 * in both directions, so a null list is stored as SQL NULL and comes back as null, not as an empty
 * list.
 */
package com.belbevo.demotransport.database;

import android.arch.persistence.room.TypeConverter;

import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.demotransport.domains.tables.FeeInfoDomain;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.domains.ImageGalleryGridDomain;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Room type converters: list columns are stored as their JSON text.
 */
public class Converters {

    /**
     * One Gson instance serves every converter. Gson is thread-safe, so queries running on
     * different threads can share it.
     */
    private static final Gson GSON = new Gson();

    private static String toJson(Object list) {
        return list == null ? null : GSON.toJson(list);
    }

    /**
     * The Type argument carries the full generic type that erasure would otherwise drop. Without
     * it Gson would fill the list with maps instead of objects of the element type.
     */
    private static <T> T fromJson(String value, Type type) {
        return value == null ? null : GSON.<T>fromJson(value, type);
    }

    @TypeConverter
    public static String fromStringList(ArrayList<String> list) {
        return toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> toStringList(String value) {
        // The anonymous TypeToken subclass captures ArrayList<String> at compile time; the other
        // readers below use the same pattern for their element types.
        return fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
    }

    @TypeConverter
    public static String fromImageList(ArrayList<ImageGalleryGridDomain> list) {
        return toJson(list);
    }

    @TypeConverter
    public static ArrayList<ImageGalleryGridDomain> toImageList(String value) {
        return fromJson(value, new TypeToken<ArrayList<ImageGalleryGridDomain>>() {}.getType());
    }

    /**
     * This pair is not static, unlike the others. Room therefore creates a Converters object
     * through its public no-argument constructor to call these two.
     */
    @TypeConverter
    public String fromInfoList(ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo> list) {
        return toJson(list);
    }

    @TypeConverter
    public ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo> toInfoList(String value) {
        return fromJson(value, new TypeToken<ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo>>() {}.getType());
    }

    @TypeConverter
    public static String fromFeeDataList(ArrayList<FeeInfoDomain.FeeDataInfo> list) {
        return toJson(list);
    }

    @TypeConverter
    public static ArrayList<FeeInfoDomain.FeeDataInfo> toFeeDataList(String value) {
        return fromJson(value, new TypeToken<ArrayList<FeeInfoDomain.FeeDataInfo>>() {}.getType());
    }

    @TypeConverter
    public static String fromMessageList(ArrayList<MessageResponseModel.Message> list) {
        return toJson(list);
    }

    @TypeConverter
    public static ArrayList<MessageResponseModel.Message> toMessageList(String value) {
        return fromJson(value, new TypeToken<ArrayList<MessageResponseModel.Message>>() {}.getType());
    }
}
