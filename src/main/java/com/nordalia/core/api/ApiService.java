/*
 * Declares the app's HTTP endpoints for Retrofit, in four groups: country lookup, account, group
 * and device. Every call is a POST. Its JSON body is built from a map the caller fills in, and it
 * returns an RxJava 1 Observable wrapping an ApiResult with a typed payload. Callers subscribe to
 * the Observable to run the request.
 */
package com.nordalia.core.api;

import com.telrobex.retrofit.ApiResult;
import com.nordalia.core.model.Category;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.Member;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.country.CountryInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    // ************************************** 国家 **********************************************


    @POST("/api-app/data/findCountry")
    Observable<ApiResult<List<CountryInfo>>> findCountry(@Body Map<String, Object> params);

    // ************************************** 用户 **********************************************

    @POST("/api-app/data/getEmailCode")
    Observable<ApiResult<String>> getEmailCode(@Body Map<String, Object> params);

    /**
     * Like getEmailCode, only a String payload comes back. The keys the map must hold are decided
     * by the callers, not by this interface.
     */
    @POST("/api-app/data/getSmsCode")
    Observable<ApiResult<String>> getSmsCode(@Body Map<String, Object> params);

    /**
     * Registration, login, forgetPwd and updateUserInfo all decode their payload into a Member.
     */
    @POST("/api-app/data/registerUser")
    Observable<ApiResult<Member>> registerUser(@Body Map<String, Object> params);

    @POST("/api-app/data/login")
    Observable<ApiResult<Member>> login(@Body Map<String, Object> params);

    @POST("/api-app/data/forgetPwd")
    Observable<ApiResult<Member>> forgetPwd(@Body Map<String, Object> params);

    @POST("/api-app/data/updateUserInfo")
    Observable<ApiResult<Member>> updateUserInfo(@Body Map<String, Object> params);

    /**
     * updatePwd, logout, accountDel and setLang return only a String result, with no Member to
     * refresh from.
     */
    @POST("/api-app/data/updatePwd")
    Observable<ApiResult<String>> updatePwd(@Body Map<String, Object> params);

    @POST("/api-app/data/logout")
    Observable<ApiResult<String>> logout(@Body Map<String, Object> params);

    @POST("/api-app/data/accountDel")
    Observable<ApiResult<String>> accountDel(@Body Map<String, Object> params);

    @POST("/api-app/data/setLang")
    Observable<ApiResult<String>> setLang(@Body Map<String, Object> params);


    // ************************************** 分组 **********************************************


    @POST("/api-app/data/addGroup")
    Observable<ApiResult<Group>> addGroup(@Body Map<String, Object> params);

    /**
     * updateGroup and deleteGroup both decode a single Group, so a delete still yields the
     * affected group object.
     */
    @POST("/api-app/data/updateGroup")
    Observable<ApiResult<Group>> updateGroup(@Body Map<String, Object> params);

    @POST("/api-app/data/deleteGroup")
    Observable<ApiResult<Group>> deleteGroup(@Body Map<String, Object> params);

    @POST("/api-app/data/findGroups")
    Observable<ApiResult<List<Group>>> findGroups(@Body Map<String, Object> params);


    // ************************************** 设备 **********************************************




    @POST("/api-app/data/findCategorys")
    Observable<ApiResult<List<Category>>> findCategories(@Body Map<String, Object> params);

    /**
     * The path segment is the only thing tying this call to a category; which map key carries the
     * category id is up to the caller.
     */
    @POST("/api-app/data/findProductByCategoryId")
    Observable<ApiResult<List<Product>>> findProductByCategoryId(@Body Map<String, Object> params);

    @POST("/api-app/data/findDevices")
    Observable<ApiResult<List<Device>>> findDevices(@Body Map<String, Object> params);

    @POST("/api-app/data/bindDevice")
    Observable<ApiResult<Device>> bindDevice(@Body Map<String, Object> params);

    /**
     * The only device call whose payload is a Boolean; the others return a Device, a list of
     * devices or a String.
     */
    @POST("/api-app/data/resetDevice")
    Observable<ApiResult<Boolean>> resetDevice(@Body Map<String, Object> params);

    @POST("/api-app/data/updateDeviceName")
    Observable<ApiResult<Device>> updateDeviceName(@Body Map<String, Object> params);

    @POST("/api-app/data/updateDeviceExt")
    Observable<ApiResult<Device>> updateDeviceExt(@Body Map<String, Object> params);

    @POST("/api-app/data/unbindDevice")
    Observable<ApiResult<Device>> unbindDevice(@Body Map<String, Object> params);

    @POST("/api-app/data/setDeviceGroup")
    Observable<ApiResult<Device>> setDeviceGroup(@Body Map<String, Object> params);

    /**
     * Returns a String payload, like the account calls that carry no model object.
     */
    @POST("/api-app/data/upgradeHex")
    Observable<ApiResult<String>> upgradeHex(@Body Map<String, Object> params);

}
