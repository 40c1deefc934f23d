package com.ralrevel.add_device.ui.pwd

import com.ralrevel.add_device.ui.base.BaseAddViewModel

/** The initial-password page's view model: the page checks the password itself, so it adds nothing. */
class PasswordViewViewModel : BaseAddViewModel()
