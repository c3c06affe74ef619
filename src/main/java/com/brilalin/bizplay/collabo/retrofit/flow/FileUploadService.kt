package com.brilalin.bizplay.collabo.retrofit.flow

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/** PUT of a file's bytes to a presigned storage url; success is the HTTP status. */
interface FileUploadService {
    @PUT
    suspend fun uploadAwsS3(@Url url: String, @Body body: RequestBody): Response<Unit>
}
