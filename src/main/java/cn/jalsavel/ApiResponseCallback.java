/*
 * Turns each backend reply into an ApiResult for every request callback in this package.
 * parseNetworkResponse only delegates to parseResponse, which reads the body as a JSON object with
 * statusCode and msg. Only when statusCode is 8 is the result field converted, into a map or a
 * list by its JSON type. Any read or parse failure is printed and the partly filled model is still
 * returned, so onResponse always gets a model.
 */
package cn.jalsavel;

import cn.jalsavel.model.ApiResult;

import com.zhy.http.okhttp.callback.Callback;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jalsavel.util.JsonUtil;

/**
 * 响应解析器
 *
 */
public abstract class ApiResponseCallback extends Callback<ApiResult> {

    public ApiResult parseResponse(Response response, int id) {
        ApiResult model = new ApiResult();
        try {
            String responseStr = response.body().string();
            JSONObject responseJson = new JSONObject(responseStr);
            int statusCode = responseJson.getInt("statusCode");
            model.setStatusCode(statusCode);
            model.setMsg(responseJson.getString("msg"));
            // With any other status the result field is ignored, so getResultMap and getResultList
            // stay unset.
            if(statusCode==8){
                Object resultObj = responseJson.get("result");
                // A result that is neither object nor array, such as a string, leaves both unset
                // even with status 8.
                if(resultObj instanceof JSONObject){
                    JSONObject resultJson = (JSONObject)resultObj;
                    Map dataMap = JsonUtil.toMap(resultJson);
                    model.setResultMap(dataMap);
                }else if(resultObj instanceof JSONArray){
                    JSONArray resultJson = (JSONArray)resultObj;
                    List dataList = JsonUtil.toList(resultJson);
                    model.setResultList(dataList);
                }
            }
        } catch (Exception e) {
            // For example, a body that is not JSON fails before setStatusCode, so the model keeps
            // its status code unset and an empty message.
            e.printStackTrace();
        }
        return model;
    }

    @Override
    public ApiResult parseNetworkResponse(Response response, int id)  {
        return parseResponse(response, id);
    }

}
