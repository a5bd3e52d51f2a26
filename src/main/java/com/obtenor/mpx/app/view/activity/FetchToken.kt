package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.TokenAPI

/** current token */
suspend fun fetchToken() = TokenAPI.getToken()
