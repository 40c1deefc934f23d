package transition

/** Glide's transition of a loaded resource, under the name its targets use. */
typealias ResourceTransition<R> = com.bumptech.glide.request.transition.Transition<R>
