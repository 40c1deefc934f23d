package app.apispec

/** What a screen's API spec is known by where only the spec itself is kept (a state cache key). */
interface ApiSpecBase
