package com.syvemex.environment.ui.dialog;

/**
 * 简单弹窗，支持文字，列表，底部弹出等
 */
public interface BaseDialogContract {
}
