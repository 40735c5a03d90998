/*
 * Turns a server JSON reply into a code plus either the whole reply (code 0) or the reply's info
 * text; if parsing fails, the defaults of code -1 and empty strings remain.
 */
package com.alritra.gamecenter.android;

import org.json.JSONObject;

public class AlriTraResponse {

    private int code = -1;                         // 返回码
    private String message = "";                    // 出错时返回的消息
    private String result = "";                    // 成功时返回的Json字符串
    private static final String TAG = "AlriTraResponse";

    public AlriTraResponse()
    {
    }

    /**
     * Example: {"result":{"code":0}} gives code 0 and result equal to the whole input;
     * {"result":{"code":3,"info":"x"}} gives code 3 and message "x".
     */
    public AlriTraResponse(String jsonstring)
    {
        parse(jsonstring);
    }

    // 检测Json字符串是否正确的有效数据
    private void parse(String jsonstring)
    {
        try
        {
            AlriTraUtil.logd(TAG, "jsonstring:" + jsonstring);

            // 先查看result字段的值
            JSONObject jsonresult = AlriTraUtil.parseJson(jsonstring);
            // Both code and info are read from the nested "result" object, not from the top level.
            jsonresult = jsonresult.getJSONObject("result");
            int retcode = jsonresult.getInt("code");
            setCode(retcode);
            if (retcode == 0)
            {
                // 成功返回字符串
                result = jsonstring;
                setResult(result);
            }
            else
            {
                // 放回消息字符串
                setMessage(jsonresult.getString("info"));
            }
        }
        catch (Exception ex)
        {
            // Any failure, such as null input or a missing key, only logs; if code was already
            // read but info is missing, code is set while message stays "".
            AlriTraUtil.logd(TAG, ":Parse Json error:" + ex.getMessage());
        }
    }

    // 设置错误代码
    public void setCode(int code)
    {
        this.code = code;
    }

    // 设置信息
    public void setMessage(String message)
    {
        this.message = message;
    }

    // 设置结果字符串
    public void setResult(String result)
    {
        this.result = result;
    }

    // 获取错误代码
    public int getCode()
    {
        return code;
    }

    // 获取错误信息
    public String getMessage()
    {
        return message;
    }

    // 获取结果字符串
    public String getResult()
    {
        return result;
    }
}
