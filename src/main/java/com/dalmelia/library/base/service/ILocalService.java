package com.dalmelia.library.base.service;

/**
 * The base type of every service that Framework hands out.
 */
public interface ILocalService {
}
