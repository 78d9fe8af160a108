/*
 * Retrofit service for the backend: Retrofit builds an implementation from these annotations, and
 * each method returns an unexecuted Call that the caller must execute or enqueue. GET methods send
 * only query parameters: deviceId alone for category-style lists, or deviceId plus an item id for
 * one record. POST methods send a body the caller builds, which is a JsonObject in every case
 * except login. Several paths serve both verbs, for example notices, which is POSTed for the list
 * and read by GET for one item. Query names come from ConstantValues fields, which must stay
 * compile-time constants because annotation values require it.
 */
package com.evladex.ekerala.utilis;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.request.login.User;
import com.evladex.ekerala.models.response.Login.LoginResponse;
import com.evladex.ekerala.models.response.Tourism.TourismDetails.TourismDetailResponse;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListResponse;
import com.evladex.ekerala.models.response.application.applicationDetails.ApplicationDetailResponse;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationListResponse;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailResponse;
import com.evladex.ekerala.models.response.budget.BudgetDetailResponse;
import com.evladex.ekerala.models.response.budget.BudgetListResponse;
import com.evladex.ekerala.models.response.commonData.commonDataDetail.CommonDetailResponse;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonDataResponse;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubResponse;
import com.evladex.ekerala.models.response.complaints.ComplaintRegisterResponse;
import com.evladex.ekerala.models.response.complaints.ComplaintsSubjectResponse;
import com.evladex.ekerala.models.response.decisionDetails.Response;
import com.evladex.ekerala.models.response.decisions.decisiondetails.DecisionDetailResponse;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionResponse;
import com.evladex.ekerala.models.response.development.developmentdetails.DevelopmentDetailResponse;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListResponse;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleListResponse;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailResponse;
import com.evladex.ekerala.models.response.education.educationlist.EducationListResponse;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryResponse;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesListResponse;
import com.evladex.ekerala.models.response.employment.EmploymentResponse;
import com.evladex.ekerala.models.response.governingbody.GoverningMemberResponse;
import com.evladex.ekerala.models.response.institution.institutiondetail.InstitutionDetailResponse;
import com.evladex.ekerala.models.response.institution.institutionlist.InstitutionListResponse;
import com.evladex.ekerala.models.response.local.localdetail.LocalDetailResponse;
import com.evladex.ekerala.models.response.local.locallist.LocalListResponse;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalListResponse;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubListResponse;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.notice.noticeDetails.NoticeDetailResponse;
import com.evladex.ekerala.models.response.notice.noticeList.NoticeListResponse;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.models.response.onlineservices.onlineDetail.OnlineDetailResponse;
import com.evladex.ekerala.models.response.onlineservices.onlineList.OnlineResponse;
import com.evladex.ekerala.models.response.otp.OtpResponse;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneListResponse;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubListResponse;
import com.evladex.ekerala.models.response.staff.staffdetail.StaffDetailResponse;
import com.evladex.ekerala.models.response.staff.stafflist.StaffListResponse;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailListResponse;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryListResponse;
import com.evladex.ekerala.models.response.ward.wardList.WardList;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListResponse;
import com.evladex.ekerala.models.response.ward.wardnewsdetail.WardItemDetailResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface
{
    /**
     * Response is written fully qualified because the simple name Response is already imported
     * from the decisionDetails package. The caller supplies the entire Authorization header value.
     */
    @POST("registration")
    Call<com.evladex.ekerala.models.response.register.Response> usersRegistration(@Header("Authorization") String token, @Body JsonObject userData);

    /**
     * This is the only method whose body is a typed model. Retrofit serializes User with the
     * installed converter, while the other POSTs send a JsonObject as built.
     */
    @POST("login")
    Call<LoginResponse> loginUser(@Body User userData);

    /**
     * Returns the same register Response type as usersRegistration, not an OTP-specific type.
     */
    @POST("send-otp")
    Call<com.evladex.ekerala.models.response.register.Response> loginWithOTP(@Body JsonObject userData);

    @POST("verify-otp")
    Call<OtpResponse> verifyOtp(@Body JsonObject userData);

    /**
     * The reply stays a raw JsonObject, so callers read its fields by name with no model class.
     */
    @POST("device-registration")
    Call<JsonObject> registerDevice(@Body JsonObject deviceDetails);

    /**
     * Takes deviceId first and id second, sent under Api.KEY_DEVICE_ID and IntentData.KEY_ID. For
     * example, getNoticeDetail("d1", "7") requests notices?deviceId=d1&id=7.
     */
    @GET("notices")
    Call<NoticeDetailResponse> getNoticeDetail(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId, @Query(ConstantValues.IntentData.KEY_ID) String id);

    @POST("news")
    Call<NewsResponse> fetchNewsList(@Body JsonObject listRequest);

    @POST("governing-body-decisions")
    Call<DecisionResponse> getDecisionList(@Body JsonObject listRequest);

    @POST("employement-guarantees")
    Call<EmploymentResponse> fetchEmployment(@Body JsonObject listRequest);

    /**
     * Unlike most detail calls, id comes before deviceId here. Swapping the arguments at a call
     * site still compiles but sends each value under the other name. The result is the Response
     * imported from decisionDetails, the same type fetchNewsDetails returns.
     */
    @GET("employement-guarantees")
    Call<Response> fetchEmploymentDetails(@Query(ConstantValues.IntentData.KEY_ID) String id,
                                          @Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    /**
     * Same argument order (id, then deviceId) and same Response type as fetchEmploymentDetails.
     */
    @GET("news")
    Call<Response> fetchNewsDetails(@Query(ConstantValues.IntentData.KEY_ID) String id,
                                    @Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @POST("notices")
    Call<NoticeListResponse> getNoticeList(@Body JsonObject listRequest);


    /**
     * Needs only the device id, with no body and no item id.
     */
    @GET("wards")
    Call<WardList> getWardList(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);


    @POST("ward-items")
    Call<WardNewsListResponse> getWardNewsList(@Body JsonObject listRequest);


    /**
     * Uses the view sub-path and its own query name, wardItemId, instead of IntentData.KEY_ID. For
     * example, deviceId d1 and id 5 give ward-items/view?deviceId=d1&wardItemId=5.
     */
    @GET("ward-items/view")
    Call<WardItemDetailResponse> getWardNewsDetail(
            @Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,
            @Query("wardItemId") String id);

    @POST("tourisms")
    Call<TourismListResponse> getTourismList(@Body JsonObject listRequest);

    @GET("tourisms")
    Call<TourismDetailResponse> getTourismDetail(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,
                                                 @Query(ConstantValues.IntentData.KEY_ID) String id);

    /**
     * The year list needs only deviceId. The matching detail call uses the separate
     * budget-years/view path with an id query.
     */
    @GET("budget-years")
    Call<BudgetListResponse> getBudjetList(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @GET("budget-years/view")
    Call<BudgetDetailResponse> getBudjetDetails(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,
                                                @Query(ConstantValues.IntentData.KEY_ID) String id);

    @GET("services")
    Call<OnlineDetailResponse> getOnlineDetails(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,
                                                @Query(ConstantValues.IntentData.KEY_ID) String id);

    @POST("services")
    Call<OnlineResponse> getOnlineList(@Body JsonObject listRequest);

    @GET("development-years")
    Call<DevelopmentListResponse> getDevelopmentYearsList(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    /**
     * Program titles are POSTed with a body. A single program is read from
     * development-programms/view under the query name programId, not id.
     */
    @POST("development-programms")
    Call<DevelopmentTitleListResponse> getDevelopmentTitleList(@Body JsonObject listRequest);

    @GET("development-programms/view")
    Call<DevelopmentDetailResponse> getDevelopmentDetails(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,
                                                          @Query("programId") String id);

    @GET("governing-body-decisions")
    Call<DecisionDetailResponse> getDecisionDetail(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,
                                                   @Query(ConstantValues.IntentData.KEY_ID) String id);

    @POST("advertisements")
    Call<OffersClassifiedsResponse> getOffersClassifiedsList(@Body JsonObject listRequest);

    @POST("applications")
    Call<ApplicationListResponse> getApplicationList(@Body JsonObject listRequest);

    @GET("applications")
    Call<ApplicationDetailResponse> getApplicationDetail(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,@Query(ConstantValues.IntentData.KEY_ID) String id);

    /**
     * education and local reverse the notices pattern: GET returns the category list, and POST
     * with a category body returns the details.
     */
    @GET("education")
    Call<EducationListResponse> getEducationCategory(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @POST("education")
    Call<EducationDetailResponse> getEducationDetails(@Body JsonObject categoryRequest);

    @POST("institutes")
    Call<InstitutionListResponse> getInstitutionList(@Body JsonObject listRequest);

    @GET("institutes")
    Call<InstitutionDetailResponse> getInstitutionDetails(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,@Query(ConstantValues.IntentData.KEY_ID) String id);

    @GET("local")
    Call<LocalListResponse> getLocalList(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @POST("local")
    Call<LocalDetailResponse> getLocalDetails(@Body JsonObject categoryRequest);

    @GET("common-data")
    Call<CommonDataResponse> getCommonCategoryList(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @POST("common-data")
    Call<CommonDataSubResponse> getCommonCategorySubList(@Body JsonObject categoryRequest);

    /**
     * Alongside the GET category list and the POSTed sub-list, one entry is read from
     * common-data/view under the query name dataId.
     */
    @GET("common-data/view")
    Call<CommonDetailResponse> getCommonDataDetail(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,
                                                   @Query("dataId") String id);

    @GET("medical")
    Call<MedicalListResponse> getMedicalList(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @POST("medical")
    Call<MedicalSubListResponse> getMedicalSubList(@Body JsonObject categoryRequest);

    @POST("blood-group")
    Call<BloodBankDetailResponse> getBloodOwnerList(@Body JsonObject categoryRequest);

    @GET("staffs")
    Call<StaffDetailResponse> getStaffDetails(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId,
                                              @Query(ConstantValues.IntentData.KEY_ID) String id);

    @POST("staffs")
    Call<StaffListResponse> getStaffList(@Body JsonObject listRequest);

    @POST("phone-numbers")
    Call<PhoneSubListResponse> getPhoneSubList(@Body JsonObject categoryRequest);

    @GET("phone-numbers")
    Call<PhoneListResponse> getPhoneList(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @GET("governing-body")
    Call<GoverningMemberResponse> getGoverningBodyMemeberList(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @POST("employees")
    Call<EmployeesListResponse> getEmployeesList(@Body JsonObject categoryRequest);

    @GET("employees")
    Call<EmployeesCategoryResponse> getEmployeesCategory(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    /**
     * Vehicles follow the same split: GET with deviceId for categories, POST with a body for the
     * detail list.
     */
    @GET("vehicles")
    Call<VehicleCategoryListResponse> getVechileCategory(@Query(ConstantValues.Api.KEY_DEVICE_ID) String deviceId);

    @POST("vehicles")
    Call<VehicleDetailListResponse> getVehicleDetail(@Body JsonObject vehicleDetailRequest);

    @POST("advice-complaints/subjects")
    Call<ComplaintsSubjectResponse> getSubjectList(@Header("Authorization") String token,@Body JsonObject subjectRequest);

    @POST("advice-complaints")
    Call<ComplaintRegisterResponse> registerComplaint_Advice(@Header("Authorization") String token, @Body JsonObject body);

}
