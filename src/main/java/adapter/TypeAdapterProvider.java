/*
 * Declares a factory with two methods, each taking a parent object and a Class and returning an
 * adapter built for that type.
 */
package adapter;

import presenter.BasePresenter2;

import solar.SolarSystemPresenterImpl;

import contract.DeviceSearchContract;
import contract.ContractAdapter;

public interface TypeAdapterProvider {
    ContractAdapter createTypeAdapter(DeviceSearchContract parentAdapter, Class type);
    SolarSystemPresenterImpl createAdapter(BasePresenter2 presenter, Class type);
}
