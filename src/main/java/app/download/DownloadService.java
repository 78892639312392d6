package app.download;

import h7.h_2;

import m9.f_2;
import m9.v_2;
import m9.w_2;

import okhttp3.ResponseBody;

public interface DownloadService {
	@f_2
	@v_2
	h_2<ResponseBody> download(@w_2 String url);
}
