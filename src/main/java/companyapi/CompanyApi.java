package companyapi;

import com.pritetor.wqliao.model.CommonResult;
import com.pritetor.wqliao.model.CompanyServerInfo;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The company query on a given server (full URL, see api.ApiResultUtils.buildUrl).
 */
public interface CompanyApi {

    /** Body: {"companyCode": code}; an empty code finds the company by the server's host name. */
    @POST
    Observable<CommonResult<CompanyServerInfo>> queryCompany(@Url String url, @Body RequestBody body);
}
