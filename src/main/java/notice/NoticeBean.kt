package notice

/** A notice that the H5 provider shows as a page. */
class NoticeBean
