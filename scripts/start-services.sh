#!/usr/bin/env bash
# Starts what the programs and the tests need on this machine: MariaDB on 127.0.0.1 with the
# EMS schema loaded, and a virtual display :99 for the Swing windows.
set -e
cd "$(dirname "$0")/.."
if ! mysqladmin ping >/dev/null 2>&1; then
  (service mariadb start || service mysql start) >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
  for i in $(seq 1 30); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
if [ -f sql/ems_mysql.sql ]; then
  mysql < sql/ems_mysql.sql
fi
if ! pgrep -x Xvfb >/dev/null; then
  (Xvfb :99 -screen 0 1280x1024x24 >/dev/null 2>&1 &)
fi
