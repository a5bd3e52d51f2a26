package com.obtenor.mpx.app.model
