package com.ixtevo.ff.main.fragment;
