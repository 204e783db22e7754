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

import retrofit2.a.a_2;
import retrofit2.a.l;

import rx.Observable;

public interface ApiService {

    // ************************************** 国家 **********************************************


    @l("/api-app/data/findCountry")
    Observable<ApiResult<List<CountryInfo>>> findCountry(@a_2 Map<String, Object> params);

    // ************************************** 用户 **********************************************

    @l("/api-app/data/getEmailCode")
    Observable<ApiResult<String>> getEmailCode(@a_2 Map<String, Object> params);

    @l("/api-app/data/getSmsCode")
    Observable<ApiResult<String>> getSmsCode(@a_2 Map<String, Object> params);

    @l("/api-app/data/registerUser")
    Observable<ApiResult<Member>> registerUser(@a_2 Map<String, Object> params);

    @l("/api-app/data/login")
    Observable<ApiResult<Member>> login(@a_2 Map<String, Object> params);

    @l("/api-app/data/forgetPwd")
    Observable<ApiResult<Member>> forgetPwd(@a_2 Map<String, Object> params);

    @l("/api-app/data/updateUserInfo")
    Observable<ApiResult<Member>> updateUserInfo(@a_2 Map<String, Object> params);

    @l("/api-app/data/updatePwd")
    Observable<ApiResult<String>> updatePwd(@a_2 Map<String, Object> params);

    @l("/api-app/data/logout")
    Observable<ApiResult<String>> logout(@a_2 Map<String, Object> params);

    @l("/api-app/data/accountDel")
    Observable<ApiResult<String>> accountDel(@a_2 Map<String, Object> params);

    @l("/api-app/data/setLang")
    Observable<ApiResult<String>> setLang(@a_2 Map<String, Object> params);


    // ************************************** 分组 **********************************************


    @l("/api-app/data/addGroup")
    Observable<ApiResult<Group>> addGroup(@a_2 Map<String, Object> params);

    @l("/api-app/data/updateGroup")
    Observable<ApiResult<Group>> updateGroup(@a_2 Map<String, Object> params);

    @l("/api-app/data/deleteGroup")
    Observable<ApiResult<Group>> deleteGroup(@a_2 Map<String, Object> params);

    @l("/api-app/data/findGroups")
    Observable<ApiResult<List<Group>>> findGroups(@a_2 Map<String, Object> params);


    // ************************************** 设备 **********************************************




    @l("/api-app/data/findCategorys")
    Observable<ApiResult<List<Category>>> findCategories(@a_2 Map<String, Object> params);

    @l("/api-app/data/findProductByCategoryId")
    Observable<ApiResult<List<Product>>> findProductByCategoryId(@a_2 Map<String, Object> params);

    @l("/api-app/data/findDevices")
    Observable<ApiResult<List<Device>>> findDevices(@a_2 Map<String, Object> params);

    @l("/api-app/data/bindDevice")
    Observable<ApiResult<Device>> bindDevice(@a_2 Map<String, Object> params);

    @l("/api-app/data/resetDevice")
    Observable<ApiResult<Boolean>> resetDevice(@a_2 Map<String, Object> params);

    @l("/api-app/data/updateDeviceName")
    Observable<ApiResult<Device>> updateDeviceName(@a_2 Map<String, Object> params);

    @l("/api-app/data/updateDeviceExt")
    Observable<ApiResult<Device>> updateDeviceExt(@a_2 Map<String, Object> params);

    @l("/api-app/data/unbindDevice")
    Observable<ApiResult<Device>> unbindDevice(@a_2 Map<String, Object> params);

    @l("/api-app/data/setDeviceGroup")
    Observable<ApiResult<Device>> setDeviceGroup(@a_2 Map<String, Object> params);

    @l("/api-app/data/upgradeHex")
    Observable<ApiResult<String>> upgradeHex(@a_2 Map<String, Object> params);

}
