package payresult

/** Receives the result of a package payment or package management page of the H5 provider. */
interface PayResultCallback
