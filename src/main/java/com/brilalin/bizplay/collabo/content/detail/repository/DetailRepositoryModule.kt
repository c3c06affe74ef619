/*
 * Hilt module in the singleton component that makes every injection of DetailRepository receive
 * one shared DetailRepositoryImpl.
 */
package com.brilalin.bizplay.collabo.content.detail.repository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DetailRepositoryModule {
    // bind
    @Binds
    @Singleton
    abstract fun bindDetailRepository(repositoryImpl: DetailRepositoryImpl): DetailRepository
}
