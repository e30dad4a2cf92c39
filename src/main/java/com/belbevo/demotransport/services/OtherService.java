/*
 * Gathers many unrelated endpoints behind one Retrofit interface: visitors, employees, passwords,
 * timetables, reports, transport and family data, meals, enrolment, fee receipts, login statistics
 * and sale items. Methods typed Call<String> return the raw body and rely on a Retrofit that can
 * convert to String. The others decode into domain types. Both getters create the same interface,
 * so the choice between them decides which of these conversions work.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.AdminVisitorBean;
import com.belbevo.demotransport.domains.MealMenuResponse;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.tables.AdminLoginInfoModel;
import com.belbevo.demotransport.domains.tables.FeeReceiptModel;
import com.belbevo.demotransport.domains.tables.OtherReport;
import com.belbevo.demotransport.domains.tables.SalesItemModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class OtherService extends BaseService {

    public static OtherServiceApi getOtherServiceApi() {
        return buildRetrofit().create(OtherServiceApi.class);
    }

    /**
     * Takes its Retrofit from buildScalarsRetrofit, whereas getOtherServiceApi uses buildRetrofit.
     */
    public static OtherServiceApi getOtherServiceApiAlt() {
        return buildScalarsRetrofit().create(OtherServiceApi.class);
    }

    public interface OtherServiceApi {
        @GET(value = "/mobapps/management/visitorservices")
        Call<AdminVisitorBean> getVisitorServices();

        /**
         * Sends regid as a query parameter on a GET request. A null regid is dropped, so the
         * request goes out without the parameter.
         */
        @GET(value = "/mobapps/studentderegister")
        Call<String> deregisterStudent(@Query("regid") String regid);

        /**
         * Uses the same path as InspectionService.getStaffInfo, but as a form POST, and parses the
         * reply into the same StaffInfoBean type.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/management/employeeservice")
        Call<StaffInfoBean> addEmployee(
            @Field(value = "name") String name,
            @Field(value = "departmentid") String departmentid
        );

        /**
         * Both passwords travel as form fields in the request body, not in the URL.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/changepassword")
        Call<String> changePassword(
            @Field(value = "current_password") String current_password,
            @Field(value = "new_password") String new_password,
            @Field(value = "userid") String userid
        );

        /**
         * The timetable comes back as raw text, so the caller must parse it.
         */
        @GET(value = "/mobile/TeacherTimeTableService")
        Call<String> getTeacherTimeTable(
            @QueryMap Map<String, Object> options
        );

        @GET(value = "/mobapps/onlinereports")
        Call<OtherReport> getOnlineReports(@Query("studentid") String studentid);

        @FormUrlEncoded
        @POST(value = "/mobapps/common/forgetpasswordservice")
        Call<String> forgetPassword(
            @Field(value = "enrollmentno") String enrollmentno,
            @Field(value = "usertypeid") String usertypeid,
            @Field(value = "mobileno") String mobileno
        );

        @GET(value = "/mobapps/studenttimetable")
        Call<String> getStudentTimeTable(
            @QueryMap Map<String, Object> options
        );

        /**
         * Decodes into StudentLogin, the same type that getStudentFamilyData uses.
         */
        @GET(value = "/mobapps/studenttransportdata")
        Call<StudentLogin> getStudentTransportData(
            @Query("studentprofileid") String studentProfileId
        );

        @GET(value = "/mobapps/mealmenus")
        Call<MealMenuResponse> getMealMenus(
            @QueryMap Map<String, Object> options
        );

        @GET(value = "/mobapps/management/StudentEnrollService")
        Call<String> getStudentEnrollment(
            @Query("academicyearid") String academicYearId
        );

        @GET(value = "/mobapps/studentfamilydata")
        Call<StudentLogin> getStudentFamilyData(
            @QueryMap Map<String, Object> options
        );

        /**
         * Uses the same path as getVisitorServices, and the added studentprofileid parameter is
         * the only difference in the request.
         */
        @GET(value = "/mobapps/management/visitorservices")
        Call<AdminVisitorBean> getVisitorServicesByStudent(
            @Query("studentprofileid") String studentProfileId
        );

        @GET(value = "/mobile/StudentFeeReceipts")
        Call<FeeReceiptModel> getStudentFeeReceipts(  
            @QueryMap Map<String, Object> options
        );

        /**
         * The path already carries daycount=7, and Retrofit appends todate after it; for a value d
         * the query becomes ?daycount=7&todate=d. The day count cannot be changed per call.
         */
        @GET(value = "/mobapps/management/userlogininfo?daycount=7")
        Call<AdminLoginInfoModel> getUserLoginInfo(
            @Query("todate") String dateString
        );

        /**
         * Sale item filters come only from the map, and an empty map sends no query string.
         */
        @GET(value = "/mobapps/sale_item_data")
        Call<SalesItemModel> getSalesItems(
            @QueryMap Map<String, Object> options
        );
    }
}
