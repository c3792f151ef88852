package cn.britenor.android.baseketball.response.base;

/**
 * Envelope of every league server reply: {code, msg, data}. The server answers 200 on success and
 * 40001 when the user's token has timed out.
 */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_TIMEOUT = 40001;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenTimeOut() {
        return code == CODE_TOKEN_TIMEOUT;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
