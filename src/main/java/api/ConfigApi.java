package api;

import com.pritetor.wqliao.model.CommonResult;
import com.pritetor.wqliao.model.ConfigItemInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app config request (relative to the SDK server host).
 */
public interface ConfigApi {

    /** Body: {@link ApiResultUtils#wrapParams(String)} with {@link ApiResultUtils#PARAMS_CONFIG}. */
    @POST("api/config/items")
    Observable<CommonResult<List<ConfigItemInfo>>> getConfigItems(@Body Map<String, String> params);
}
