/*
 * Holds an optional result together with a BusinessException, which defaults to a newly created
 * one.
 */
package com.talberel.retrofitlib.api

import com.talberel.base.business.BusinessException

data class HttpResult<T>(val result: T? = null, val exception: BusinessException = BusinessException())
