package listener

/** Listens for changes of the current space (scene); ISceneProvider keeps these listeners. */
interface SceneListener
