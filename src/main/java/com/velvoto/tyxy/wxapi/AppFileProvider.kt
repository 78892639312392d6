package com.velvoto.tyxy.wxapi

import androidx.core.content.FileProvider

/** Shares the app's files with WeChat and QQ; its authority is this class's name. */
class AppFileProvider : FileProvider()
