package commonweb

/** What the H5 provider opens a common web page with. */
class CommonWebParam
