#!/usr/bin/env bash
# Starts what the programs and the tests need on this machine: MariaDB on 127.0.0.1 with the
# EMS schema loaded and its account (resources/config/db/DB.properties), and a virtual display
# :99 for the Swing windows.
set -e
cd "$(dirname "$0")/.."
# The code names tables in mixed and in lower case.
if [ -d /etc/mysql/mariadb.conf.d ] && [ ! -f /etc/mysql/mariadb.conf.d/99-ems.cnf ]; then
  printf '[mysqld]\nlower_case_table_names=1\nbind-address=127.0.0.1\n' > /etc/mysql/mariadb.conf.d/99-ems.cnf
fi
if ! mysqladmin -uroot ping >/dev/null 2>&1; then
  (service mariadb start || service mysql start) >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
  for i in $(seq 1 30); do mysqladmin -uroot ping >/dev/null 2>&1 && break; sleep 1; done
fi
if [ "$(mysql -uroot -N -e 'select @@lower_case_table_names')" = "0" ]; then
  (service mariadb restart || service mysql restart) >/dev/null 2>&1
fi
mysql -uroot < resources/db/ems.sql
mysql -uroot -e "CREATE USER IF NOT EXISTS 'ems'@'localhost' IDENTIFIED BY 'ems'; CREATE USER IF NOT EXISTS 'ems'@'127.0.0.1' IDENTIFIED BY 'ems'; GRANT ALL ON ems.* TO 'ems'@'localhost'; GRANT ALL ON ems.* TO 'ems'@'127.0.0.1'; FLUSH PRIVILEGES;"
if ! { [ -f /tmp/.X99-lock ] && kill -0 "$(tr -d ' ' < /tmp/.X99-lock)" 2>/dev/null; }; then
  rm -f /tmp/.X99-lock /tmp/.X11-unix/X99
  (Xvfb :99 -screen 0 1280x1024x24 >/dev/null 2>&1 &)
  for i in $(seq 1 10); do [ -e /tmp/.X11-unix/X99 ] && break; sleep 1; done
fi
