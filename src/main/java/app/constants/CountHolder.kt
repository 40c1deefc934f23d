package app.constants

object CountHolder {   //kotlin中 object关键字创建单例对象，即在运行时确保只有一个实例，且被编译为Java的静态的
    /**
     * Both counters are shared mutable state; initialCount starts at 0, count at 1.
     */
    var initialCount = 0
    var count = 1 //设置静态变量。
}
