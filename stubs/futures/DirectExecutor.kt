// Stand-in for Guava's/concurrent-futures' DirectExecutor under its renamed name: runs at once.
package futures

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
