/*
 * A provider type that only extends IBaseProvider and adds no members.
 */
package com.fendarel.api

interface IDeviceSetLog : IBaseProvider
