package descriptor.factory

import descriptor.model.ModuleKey

/**
 * A factory object that creates [ProviderDescriptor] instances.
 */
interface ProviderFactory {
    /**
     * Returns a descriptor whose provider is the given key.
     */
    fun createProvider(provider: ModuleKey): ProviderDescriptor
}
