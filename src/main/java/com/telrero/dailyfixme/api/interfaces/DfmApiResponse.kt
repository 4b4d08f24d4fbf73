package com.telrero.dailyfixme.api.interfaces

/**
 * Basic api response interface all responses implement
 */
interface DfmApiResponse
